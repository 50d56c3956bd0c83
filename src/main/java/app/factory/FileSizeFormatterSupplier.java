/*
 * Produces a FileSizeFormatter on demand; invoke builds a SizeFormatterFactory and calls
 * createFormatter each time, with one shared INSTANCE that holds no state.
 */
package app.factory;

import app.format.FileSizeFormatter;
import app.format.SizeFormatterFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FileSizeFormatterSupplier extends Lambda<FileSizeFormatter> implements Function0<FileSizeFormatter>
{
    public static final FileSizeFormatterSupplier INSTANCE = new FileSizeFormatterSupplier();

    FileSizeFormatterSupplier()
    {
        // Zero arity, matching Function0.
        super(0);
    }

    @Override
    public final FileSizeFormatter invoke()
    {
        return new SizeFormatterFactory().createFormatter();
    }
}
