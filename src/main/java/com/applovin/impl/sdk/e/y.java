package com.applovin.impl.sdk.e;

import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;

import org.json.JSONObject;

/**
 * Base class for requests that are sent as a POST with a JSON body.
 */
public abstract class y extends a
{
    /**
     * @param endpoint Endpoint of this request.
     * @param sdk      SDK instance used by this request.
     */
    protected y(final String endpoint, final com.applovin.impl.sdk.p_2 sdk)
    {
        super( endpoint, sdk );
    }

    /**
     * Dispatches a POST with the given body and reports the result to the callback.
     */
    void a(final JSONObject requestBody, final com.applovin.impl.sdk.network.b.c<JSONObject> callback)
    {
        // The body is sent exactly as passed in, so callers must finish filling it (for example
        // through i()) before calling this method.
        final com.applovin.impl.sdk.network.c request = ( (com.applovin.impl.sdk.network.c.a) com.applovin.impl.sdk.network.c.a( f )
                .a( com.applovin.impl.sdk.utils.i_2.a( a(), f ) )
                .c( com.applovin.impl.sdk.utils.i_2.b( a(), f ) )
                .a( com.applovin.impl.sdk.utils.i_2.e( f ) )
                .b( "POST" )
                .a( requestBody )
                .d( f.a( com.applovin.impl.sdk.c.b.fm ) ) )
                .a( (Object) new JSONObject() )
                .a( h() )
                .a();

        // Success and failure are both passed straight to the caller's callback, with the response
        // code and any error body unchanged.
        final u<JSONObject> handler = new u<JSONObject>( request, f )
        {
            @Override
            public void a(final JSONObject response, final int responseCode)
            {
                callback.a( response, responseCode );
            }

            @Override
            public void a(final int errorCode, final String errorMessage, final JSONObject errorResponse)
            {
                callback.a( errorCode, errorMessage, errorResponse );
            }
        };
        // These two settings are applied before the handler is handed to f.M(), so the handler
        // carries them when it is submitted.
        handler.a( com.applovin.impl.sdk.c.b.bh );
        handler.b( com.applovin.impl.sdk.c.b.bi );
        f.M().a( handler );
    }

    protected JSONObject i()
    {
        final JSONObject postBody = new JSONObject();

        final String cuidString = f.o();
        // cuid is added only when its setting is on and the value is a valid string. The two token
        // fields below are added whenever their setting is on, without checking the value.
        if ( f.a( com.applovin.impl.sdk.c.b.dL ) && StringUtils.isValidString( cuidString ) )
        {
            JsonUtils.putString( postBody, "cuid", cuidString );
        }

        if ( f.a( com.applovin.impl.sdk.c.b.dN ) )
        {
            JsonUtils.putString( postBody, "compass_random_token", f.p() );
        }

        if ( f.a( com.applovin.impl.sdk.c.b.dP ) )
        {
            JsonUtils.putString( postBody, "applovin_random_token", f.q() );
        }

        // Collect request params from child implementation
        a( postBody );

        // Subclass fields are written after the shared cuid and token fields.
        return postBody;
    }

    protected abstract int h();

    protected void a(final int responseCode)
    {
        com.applovin.impl.sdk.utils.i_2.a( responseCode, f );
    }

    protected abstract String a();

    /**
     * Populates this POST request body with additional data.
     */
    protected abstract void a(JSONObject body);
}
