package by.alnenix.androidinterviewhelper

import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Starts [screen] from its launcher entry, as Android's launcher does; fails where it has none. */
fun <T : Activity> launch(screen: Class<T>): T {
    val context = RuntimeEnvironment.getApplication()
    val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClassName(context, screen.name)
    assertNotNull(context.packageManager.resolveActivity(intent, 0))
    return Robolectric.buildActivity(screen, intent).setup().get()
}
