/*
 * Retrofit declaration of the load-photo endpoint. A call posts a multipart form to the base URL
 * plus uploaded_load_images. The reply comes back as a raw ResponseBody for the caller to parse.
 */
package com.obnovan.bar.project.javaClass;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Uploads a photo of a load as the multipart part "file". The server keeps it as
 * uploaded_load_images/<id>.jpg and answers {"status": "1", "detail": "<id>"}.
 */
public interface LoadUploadService {

    @Multipart
    @POST("uploaded_load_images")
    Call<ResponseBody> a(@Part MultipartBody.Part file, @Part("name") RequestBody name);
}
