package app.network;

import androidx.lifecycle.LiveData;

import java.util.List;

import entity.QrScanned;
import kotlin.coroutines.Continuation;

/**
 * an interface which contains methods to deal data access for 'QrScanned' model
 * <p>
 * method : insert
 * method : countByQrString
 * method : getAll
 * method : deleteAll
 * method : deleteByQrStringDateTime
 */

public interface QrScannedDao extends QrScannedCoroutineDao {
    Object deleteAll(Continuation<? super Integer> p0);

    /**
     * Resolves to the row id of the newly inserted row.
     */
    Object insert(QrScanned address, Continuation<? super Long> p0);

    Object deleteByQrStringDateTime(String qr_string, String qr_date, String qr_time, Continuation<? super Integer> p0);

    //get number of scanned QR that matched Qr string
    Object countByQrString(String qr_string, Continuation<? super Integer> p0);

    /**
     * Re-emits the full list, highest id first, whenever qrscanned changes.
     */
    LiveData<List<QrScanned>> getAll();
}
