package app.push;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import y7.m_2;

/**
 * Ignores every result, so a failed upload is never retried from here.
 */
public final class TokenUploadCallback implements Callback<m_2> {

    @Override
    public final void onResponse(Call<m_2> call, Response<m_2> response) {

    }

    @Override
    public final void onFailure(Call<m_2> call, Throwable throwable) {}
}
