package com.braririo.core.app.commons

import com.braririo.core.app.data.api.CoreApiAuth
import com.braririo.core.app.data.db.CoreDatabase

/**
 * The API services that the repositories call.
 */
class CoreApi(val coreApiAuth: CoreApiAuth)

/** Set when the app starts. */
lateinit var coreApi: CoreApi

/** Set when the app starts. */
lateinit var coreDatabase: CoreDatabase
