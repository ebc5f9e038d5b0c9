package Dictionary;

import static org.junit.Assert.*;

import org.junit.Test;

/** Jobs 1 and 2: the splash, the activation form and its two commands. */
public class StartTest {

	@Test
	public void splashHandsOverToActivationForm() throws Exception {
		Phone phone = Phone.start();
		assertNotNull(phone.await(SplashScreen.class));
		assertNotNull(phone.await(ActivationForm.class));
	}

	@Test
	public void agreeShowsDictionaryWithoutRecordingActivation() throws Exception {
		Phone phone = Phone.startDictionary();
		assertTrue(phone.current() instanceof DictionaryCanvas);
		// No activation values and no sms: connection on this phone, so nothing is recorded.
		assertEquals(0, phone.midlet.getStatus().recordStore.getNumRecords());
	}

	@Test
	public void closeClosesStoreAndExits() throws Exception {
		Phone phone = Phone.start();
		phone.press(phone.await(ActivationForm.class), "\u0110\u00f3ng");
		phone.assertClosedAndExited();
	}

	@Test
	public void recordedActivationGoesStraightToDictionary() throws Exception {
		Phone phone = Phone.start();
		byte[] sent = {1};
		phone.midlet.getStatus().recordStore.addRecord(sent, 0, 1);
		phone.await(SplashScreen.class);
		while (phone.current() instanceof SplashScreen) {
			Thread.sleep(50);
		}
		assertTrue(phone.current() instanceof DictionaryCanvas);
	}
}
