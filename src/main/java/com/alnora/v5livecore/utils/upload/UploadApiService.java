/*
 * Declares a Retrofit suspend endpoint that sends a raw OkHttp request body by PUT to a full URL
 * given on each call.
 */
package com.alnora.v5livecore.utils.upload;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Url;

/**
 * Uploads a request body to the given URL with PUT.
 */
interface UploadApiService {
    /**
     * The Continuation parameter makes this a Kotlin suspend call whose Response carries no body.
     */
    @PUT
    @Nullable
    Object uploadFile(@NotNull @Url String url, @NotNull @Body RequestBody file, @NotNull Continuation<? super Response<Unit>> continuation);
}
