package com.velnemex.helper
