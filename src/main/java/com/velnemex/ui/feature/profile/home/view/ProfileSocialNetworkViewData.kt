/*
 * Holds the social networks, in order, that ProfileSocialNetworkView turns into icons.
 */
package com.velnemex.ui.feature.profile.home.view

data class ProfileSocialNetworkViewData(val socialNetworks: List<SocialNetworkData>)
