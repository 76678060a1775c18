package app.di;

import app.network.FavoritesRepository;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.db.QRAppDatabase;

/**
 * Provides the favourites DAO to DaggerAppComponent; hands on to AppModule.
 */
public final class FavoritesDaoModule_ProvideFavoritesDaoFactory {
    public static FavoritesRepository provideFavoritesDao(QRAppDatabase database) {
        return AppModule.INSTANCE.provideFavoritesDao(database);
    }
}
