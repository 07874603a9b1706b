package app.measurement.service;

import android.os.IInterface;

/** Callback the service may answer through; its binder is sent along with a call. */
public interface ServiceCallback extends IInterface {
}
