package by.alnenix.androidinterviewhelper

import android.os.Looper
import com.squareup.picasso.Picasso
import com.squareup.picasso.PicassoProvider
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Base64

/** A local questions service for tests: two records a table, or [status] when that is an error. */
class QuestionsServer : Dispatcher() {
    val server = MockWebServer()
    val tables = mutableListOf<String>()
    var imageRequests = 0
    var status = 200

    fun start() = apply {
        // The host's part: Robolectric installs no manifest providers, and Picasso needs its own.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "by.alnenix.androidinterviewhelper.com.squareup.picasso")
        server.dispatcher = this
        server.start()
        System.setProperty("questions.api.url", server.url("/").toString())
    }

    fun stop() {
        // Robolectric clears the loopers' queues after each test: were Picasso's first decode notice
        // dropped there, its stats thread would divide by zero on the next transform.
        if (imageRequests > 0) waitUntil { Picasso.get().snapshot.originalBitmapCount > 0 }
        System.clearProperty("questions.api.url")
        server.shutdown()
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.path!!
        if (path == "/image.png") {
            imageRequests++
            return MockResponse().setBody(Buffer().write(Base64.getDecoder().decode(PNG)))
        }
        val table = path.substringAfter("/data/").substringBefore("?")
        tables += table
        if (status != 200) return MockResponse().setResponseCode(status)
        val url = server.url("/image.png")
        return MockResponse().setBody((1..2).joinToString(",", "[", "]") {
            """{"category":1,"number":$it,"question":"$table question $it","answer":"$table answer $it","url":"$url"}"""
        })
    }

    companion object {
        private const val PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="
    }
}

/** Runs the main looper, and the clock, until [done] holds while Rx, OkHttp and Picasso work. */
fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
    assertTrue("timed out", done())
}
