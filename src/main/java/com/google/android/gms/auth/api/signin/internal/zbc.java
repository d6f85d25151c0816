/*
 * Runs as a loader that asks each GoogleApiClient in the given set to sign in. Its background
 * thread then blocks until the started sign-ins report completion or 5 seconds pass. A semaphore
 * that starts at zero counts completions: onComplete releases one permit per finished client, and
 * onStartLoading drains any leftover permits before forcing a new load.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.SignInConnectionListener;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public final class zbc extends AsyncTaskLoader implements SignInConnectionListener {

	/**
	 * Holds one permit per completed sign-in; tryAcquire waits for as many permits as there were
	 * maybeSignIn calls that returned true.
	 */
	private final Semaphore zba;
    private final Set zbb;

    public zbc(Context context, Set clients)
    {
        super(context);
        zba = new Semaphore(0);
        zbb = clients;
    }
    
    // Starts sign-in on every client and waits up to 5 seconds for the started ones to complete.
    @Override
    public final Object loadInBackground() {
		int i = 0;
        Iterator iterator = zbb.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            if(((GoogleApiClient)iterator.next()).maybeSignIn(this))
                i++;
        } while(true);

        try
        {
            // For example, with three clients of which two start sign-in, it waits for 2 permits;
            // whether it got them or timed out, null is returned.
            zba.tryAcquire(i, 5L, TimeUnit.SECONDS);
        }
        catch(InterruptedException e)
        {
            // Restores the interrupt flag so callers further up can still see the interruption.
            Thread.currentThread().interrupt();
        }
		return null;
	}
	
	@Override
	public final void onComplete() {
		zba.release();
	}
	
	@Override
	protected final void onStartLoading() {
		zba.drainPermits();
        forceLoad();
	}
}
