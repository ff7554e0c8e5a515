/*
 * Retrofit interface whose single method builds a multipart POST to uploaded_documents, relative
 * to the client's base URL.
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
 * Uploads a document photo (national card, barbary papers) as the multipart part "file". The server keeps it as
 * uploaded_documents/<id>.jpg and answers {"status": "1", "detail": "<id>"}.
 */
public interface DocsUploadService {

    /**
     * The returned Call does nothing until it is executed or enqueued; name travels as a separate
     * text part.
     */
    @Multipart
    @POST("uploaded_documents")
    Call<ResponseBody> a(@Part MultipartBody.Part file, @Part("name") RequestBody name);
}
