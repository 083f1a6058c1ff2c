/*
 * Abstract base that adds nothing to BaseActivity; ExplorerSettingsActivity extends it.
 */
package com.velnemex.features.explorer.main.activities

import com.velnemex.features.commons.activities.BaseActivity

abstract class ExplorerActivity : BaseActivity()
