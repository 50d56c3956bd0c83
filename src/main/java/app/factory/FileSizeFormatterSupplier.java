package app.factory;

import app.format.FileSizeFormatter;
import app.format.SizeFormatterFactory;

import ej.a_2;
import fj.s_2;

final class FileSizeFormatterSupplier extends s_2<FileSizeFormatter> implements a_2<FileSizeFormatter>
{
    public static final FileSizeFormatterSupplier INSTANCE = new FileSizeFormatterSupplier();

    FileSizeFormatterSupplier()
    {
        super(0);
    }

    /**
     * Each call makes a new SizeFormatterFactory; the supplier keeps no formatter itself.
     */
    @Override
    public final FileSizeFormatter d()
    {
        return new SizeFormatterFactory().createFormatter();
    }
}
