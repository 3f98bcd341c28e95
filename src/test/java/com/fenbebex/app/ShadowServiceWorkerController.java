/*
 * Robolectric uses this class as the shadow of ServiceWorkerController. Each getInstance call
 * returns a new controller whose web settings are null and whose client setter does nothing.
 */
package com.fenbebex.app;

import android.webkit.ServiceWorkerClient;
import android.webkit.ServiceWorkerController;
import android.webkit.ServiceWorkerWebSettings;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The device's controller, which its WebView provider gives and Robolectric lacks. */
@Implements(ServiceWorkerController.class)
public class ShadowServiceWorkerController {
    @Implementation
    protected static ServiceWorkerController getInstance() {
        return new ServiceWorkerController() {
            public ServiceWorkerWebSettings getServiceWorkerWebSettings() {
                return null;
            }

            public void setServiceWorkerClient(ServiceWorkerClient client) {}
        };
    }
}
