package com.braririo.core.modules.location_activity.data.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The token as the server sends it and as it is stored: one row, which a new token replaces.
 * expiresIn is the expiry time as an ISO-8601 date-time.
 */
@Entity(tableName = "auth_token")
data class CoreAuthTokenModel(
    val token: String,
    val expiresIn: String,
    @PrimaryKey val id: Int = 0
)
