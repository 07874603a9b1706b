/*
 * Client side of a binder interface. Subclasses build a call with obtainParcel, write their
 * arguments, and send it with transactVoid or transactForResult. Both send synchronously, rethrow
 * an exception written by the remote side, and always recycle the data parcel, so callers must not
 * touch it afterwards.
 */
package binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Base of client-side binder proxies: writes the interface token and runs transactions. */
public class BinderProxy implements IInterface {

  private final IBinder remote;
  private final String descriptor;
  /** Interface version given by the subclass; transactions do not use it. */
  protected final int version;

  public BinderProxy(final IBinder remote, final String descriptor, final int version) {
    this.remote = remote;
    this.descriptor = descriptor;
    this.version = version;
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }

  /** A fresh data parcel that already holds the interface token. */
  protected Parcel obtainParcel() {
    final Parcel data = Parcel.obtain();
    // The token lets the remote side check the descriptor before it reads any arguments.
    data.writeInterfaceToken(descriptor);
    return data;
  }

  /** Sends data (then recycled) and rethrows an exception the remote side wrote. */
  protected void transactVoid(final Parcel data, final int code) throws RemoteException {
    final Parcel reply = Parcel.obtain();
    try {
      remote.transact(code, data, reply, 0);
      // Consumes the reply's exception header; skipping it would make the first reply field be
      // misread.
      reply.readException();
    } finally {
      reply.recycle();
      data.recycle();
    }
  }

  /**
   * Sends data (then recycled) and returns the reply past its exception header; the caller
   * recycles it. A RemoteException comes back wrapped in a RuntimeException.
   */
  protected Parcel transactForResult(final Parcel data, final int code) {
    final Parcel reply = Parcel.obtain();
    try {
      remote.transact(code, data, reply, 0);
      reply.readException();
      return reply;
    } catch (RemoteException | RuntimeException e) {
      reply.recycle();
      // On this path the reply is already recycled; the caller owns the reply only after a
      // successful return.
      throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
    } finally {
      data.recycle();
    }
  }
}
