package app.factory;

import app.http.HttpClient;
import app.http.HttpClientConfig;

import ej.a_2;
import fj.s_2;

final class HttpClientSupplier extends s_2<HttpClient> implements a_2<HttpClient>
{
    public static final HttpClientSupplier INSTANCE = new HttpClientSupplier();

    HttpClientSupplier()
    {
        super(0);
    }

    /**
     * Each call builds a new client from a fresh config with these fixed literal arguments.
     */
    @Override
    public final HttpClient d()
    {
        return new HttpClientConfig(false, false, 0L, 0L, 0L, 0L, 63, null).createClient();
    }
}
