/*
 * Declares no members, so implementing it adds no methods.
 */
package com.xqhy.gamesdk.callback

interface RefreshTokenCallback
