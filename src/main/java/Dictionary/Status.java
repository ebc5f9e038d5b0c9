package Dictionary;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The MIDlet's status record store, opened at start. A record in it means the activation SMS was
 * sent.
 */
public final class Status {
	public RecordStore recordStore;

	public Status() {
		try {
			recordStore = RecordStore.openRecordStore("status", true);
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}

	public final void close() {
		try {
			recordStore.closeRecordStore();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}
}
