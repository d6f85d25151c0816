/*
 * Loader callbacks that create a zbc loader over all GoogleApiClient instances. When the loader
 * finishes, they set the SignInHubActivity's result from two of its static accessors and close the
 * activity.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.android.gms.common.api.GoogleApiClient;

final class zbw implements LoaderManager.LoaderCallbacks {

	final SignInHubActivity zba;

    zbw(SignInHubActivity activity, zbv accessMarker)
    {
        zba = activity;
    }

	@Override
	public final Loader onCreateLoader(int id, Bundle args) {
		return new zbc(zba, GoogleApiClient.getAllClients());
	}

	@Override
	public final void onLoadFinished(Loader loader, Object data) {
		// Runs after the loader's background wait ends, whether the sign-ins completed or the
		// 5-second limit ran out.
		zba.setResult(SignInHubActivity.zba(zba), SignInHubActivity.zbb(zba));
        zba.finish();
	}

	@Override
	public final void onLoaderReset(Loader loader) {
	
	}

}
