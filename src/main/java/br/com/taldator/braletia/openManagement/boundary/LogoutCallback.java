package br.com.taldator.braletia.openManagement.boundary;

import api.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The outcome of the logout request is ignored on both success and failure.
 */
public final class LogoutCallback implements Callback<ApiResponse> {
 @Override
    public void onResponse(final Call<ApiResponse> call, final Response<ApiResponse> response) {}

    @Override
    public void onFailure(final Call<ApiResponse> call, final Throwable t) {}
}
