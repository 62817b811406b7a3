/*
 * Supplies ViewPager2 with one QASlideFragment per Question in the list. The page count equals the
 * list size, and each position maps to the question at that index.
 */
package by.alnenix.androidinterviewhelper.ui.slider

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import by.alnenix.domain.entities.Question

class QAAdapter(fragmentActivity: FragmentActivity, private val questions: ArrayList<Question>)
    : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int {
        return questions.size
    }

    override fun createFragment(position: Int): Fragment {
        return QASlideFragment.newInstance(questions[position])
    }
}
