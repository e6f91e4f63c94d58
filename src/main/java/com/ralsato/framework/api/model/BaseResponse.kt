package com.ralsato.framework.api.model

import com.google.gson.Gson
import retrofit2.HttpException
import java.io.Serializable

/** The envelope of every backend answer: a status (HTTP-like), a message and the data. */
open class BaseResponse<T>(
    val data: T? = null,
    val status: Int? = null,
    val message: String? = null
) : Serializable {

    val isSuccessful: Boolean
        get() = status != null && status in 200..299

    companion object {
        fun <T> getSUCCESS(): BaseResponse<T> = BaseResponse(status = 200)

        /** The backend's error envelope read from a failed call, or the failure's own message when there is none. */
        fun <T> tryParsingApiError(throwable: Throwable): BaseResponse<T> {
            if (throwable is HttpException) {
                val body = try {
                    throwable.response()?.errorBody()?.string()
                } catch (e: Exception) {
                    null
                }
                val parsed = try {
                    Gson().fromJson(body, BaseResponse::class.java)
                } catch (e: Exception) {
                    null
                }
                return BaseResponse(status = throwable.code(), message = parsed?.message ?: throwable.message())
            }
            return BaseResponse(message = throwable.message)
        }
    }
}
