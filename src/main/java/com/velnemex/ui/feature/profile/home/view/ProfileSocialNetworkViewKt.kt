package com.velnemex.ui.feature.profile.home.view
