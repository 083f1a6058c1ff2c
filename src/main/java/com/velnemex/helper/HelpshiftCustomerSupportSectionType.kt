/*
 * FAQ sections that showFAQsSection maps to a section ID per market.
 */
package com.velnemex.helper

enum class HelpshiftCustomerSupportSectionType {
    VELNEMEX_CLUB_SUPPORT
}
