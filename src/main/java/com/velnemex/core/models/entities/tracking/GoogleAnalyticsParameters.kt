package com.velnemex.core.models.entities.tracking

import java.util.HashMap

/**
 * This object stores the parameters of a tracking event
 * as "key" to "value" pairs.
 */
class GoogleAnalyticsParameters (val map: HashMap<String, String>)
