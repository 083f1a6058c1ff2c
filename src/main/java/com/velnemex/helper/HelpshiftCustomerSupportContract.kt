/*
 * Lists the support screens a caller can open. Typed variants leave the market-specific ID choice
 * to the implementation, while the WithId variants take raw publishing IDs.
 */
package com.velnemex.helper

import androidx.fragment.app.FragmentActivity

interface HelpshiftCustomerSupportContract {
    fun showFAQsRoot(activity: FragmentActivity)
    fun showFAQsSection(activity: FragmentActivity, sectionType: HelpshiftCustomerSupportSectionType)
    fun showFAQ(activity: FragmentActivity, questionType: HelpshiftCustomerSupportQuestionType)
    fun showContactUs(activity: FragmentActivity)
    fun showFaqWithId(activity: FragmentActivity, faqId: String)
    fun showFaqSectionWithId(activity: FragmentActivity, faqSectionId: String)
}
