package com.alnora.aimathui.network

/**
 * Wraps the MathAPIService passed in, which is its only state.
 */
class MathRepositoryImpl(private val apiService: MathAPIService) {


}
