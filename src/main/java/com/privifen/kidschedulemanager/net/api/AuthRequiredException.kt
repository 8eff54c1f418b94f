package com.privifen.kidschedulemanager.net.api

/** Thrown by a server write when no user is signed in or the server refuses the token. */
class AuthRequiredException(message: String = "需要登录") : Exception(message) {
    companion object {
        /** True when [error] or one of its causes is an [AuthRequiredException]. */
        fun isAuthRequired(error: Throwable?): Boolean =
            generateSequence(error) { it.cause }.any { it is AuthRequiredException }
    }
}
