package com.braririo.core.app.data.api

/**
 * The app's general endpoints.
 */
interface CoreApiApp
