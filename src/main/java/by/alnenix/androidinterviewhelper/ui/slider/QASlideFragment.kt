/*
 * Shows one question per slide. newInstance copies a Question's text, answer and image url into
 * the fragment's argument Bundle, and onViewCreated reads them back. The answer stays hidden until
 * the answer view is tapped, which reveals it along with the hide and error-report buttons. Hiding
 * restores the hint text and removes those views. The error button mails the current question and
 * answer, and Picasso loads the image from url.
 */
package by.alnenix.androidinterviewhelper.ui.slider

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import by.alnenix.androidinterviewhelper.R
import by.alnenix.domain.entities.Question

import com.squareup.picasso.Picasso

//Constants
private const val QUESTION = "question"
/**
 * These are Bundle keys written by newInstance and read in onViewCreated. Both sides must use the
 * same key, or the read returns null and the text falls back to a single space.
 */
private const val ANSWER = "answer"
private const val URL = "url"
/**
 * Фрагмент-слайд, каждый фрагмент содержит в себе один конкретный вопрос.
 */
class QASlideFragment : Fragment(){

    companion object{
        /**
         * The data travels through arguments because the framework restores them when it recreates
         * the fragment, while constructor parameters would be lost.
         */
        fun newInstance(question: Question): QASlideFragment{
            val args = Bundle()
            args.putString(QUESTION, question.question)
            args.putString(ANSWER, question.answer)
            args.putString(URL, question.url)
            val fragment = QASlideFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.qa_slide_fragment_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args: Bundle? = arguments

        // If the arguments or the key are missing, the text becomes " ", so the view never
        // receives null.
        requireView().findViewById<TextView>(R.id.questionTextView).text = args?.getString(QUESTION) ?: " "
        requireView().findViewById<TextView>(R.id.answerTextView).setOnClickListener {
            // The answer is read from the captured args at tap time, so the answer view shows its
            // hint until it is tapped.
            val answerText = args?.getString(ANSWER) ?: " "
            requireView().findViewById<TextView>(R.id.answerTextView).text = answerText //Устанавливаем полученный ответ
            requireView().findViewById<Button>(R.id.hideButton).visibility = View.VISIBLE //Устанавливаем кнопку сокрытия
            requireView().findViewById<Button>(R.id.mailErrorButton).visibility = View.VISIBLE //Устанавливаем кнопку отправки по почте
            requireView().findViewById<TextView>(R.id.emptyTextView).visibility = View.VISIBLE
        }
        requireView().findViewById<Button>(R.id.hideButton).setOnClickListener {
            // Reverses every change the answer tap made, so the slide returns to its initial state
            // and can be revealed again.
            requireView().findViewById<TextView>(R.id.answerTextView).text = getString(R.string.clicktoseetext) //Устанавливаем "текст - подсказку"
            requireView().findViewById<Button>(R.id.hideButton).visibility = View.GONE //Стираем кнопку сокрытия
            requireView().findViewById<Button>(R.id.mailErrorButton).visibility = View.GONE //Стираем кнопку отправки по почте
            requireView().findViewById<TextView>(R.id.emptyTextView).visibility = View.GONE
        }
        requireView().findViewById<Button>(R.id.mailErrorButton).setOnClickListener {
            val questionText = args?.getString(QUESTION) ?: " "
            val answerText = args?.getString(ANSWER) ?: " "
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/email"
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
            intent.putExtra(Intent.EXTRA_SUBJECT, "Ошибка в приложении Interview Helper")
            intent.putExtra(Intent.EXTRA_TEXT, "Вопрос: \n$questionText\n\nОтвет: \n$answerText")
            startActivity(Intent.createChooser(intent, "Send error:"))
        }
        // fit() waits until the ImageView is measured and scales the image to its size, and
        // centerCrop fills the view by cropping the overflow.
        Picasso.get().load(args?.getString(URL)).fit().centerCrop().into(requireView().findViewById<ImageView>(R.id.image))
    }
}
