/*
 * Declares one inject method whose only argument is a CreateBarCodeActivity.
 */
package app.tabs;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.CreateBarCodeActivity;

public interface CreateBarCodeInjector{
    void inject(CreateBarCodeActivity activity);

}
