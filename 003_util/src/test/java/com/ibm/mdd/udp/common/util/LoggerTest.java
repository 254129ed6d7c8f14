/*
 * Checks that Logger's static trace, warning and info calls append to a shared buffer, which
 * saveStackTrace returns and clear empties, and that Uml2Api creation calls write to the same
 * buffer.
 */
package com.ibm.mdd.udp.common.util;

import static org.junit.Assert.*;

import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.UMLFactory;
import org.junit.Test;

public class LoggerTest {
	@Test
	public void tracesAdditionsUpdatesAndRemovalsWithTheirPackageAndModel() {
		// The buffer is static and shared with other tests, so it is cleared both before and after
		// use.
		Logger.clear();
		Model model = Models.model("Bank");
		org.eclipse.uml2.uml.Class c = model.createNestedPackage("Accounts").createOwnedClass("Account", false);
		Logger.traceAddition(c);
		Logger.traceUpdate(c);
		Logger.traceRemove(c);
		Logger.trace(new IllegalStateException("broken"), c);
		Logger.warning("careful", c);
		Logger.info("noted", c);
		String trace = Logger.saveStackTrace();
		// The three trace kinds each add one formatted line, while the exception, warning and info
		// entries add only their message text, with no prefix or newline.
		assertEquals("ADDITION> Class 'Account' was added to 'Accounts' in the Model Bank'\n"
				+ "UPDATE> Class 'Account' was updated to 'Accounts' in the Model Bank'\n"
				+ "REMOVE> Class 'Account' was removed from 'Accounts' in the Model 'Bank'\n"
				+ "brokencarefulnoted", trace);
		assertEquals(trace, Logger.traceBuffer.toString());
		Logger.clear();
		assertEquals("", Logger.saveStackTrace());

		// The root here is a plain package, not a Model, yet it is still named as the model in the
		// addition line.
		org.eclipse.uml2.uml.Package library = UMLFactory.eINSTANCE.createPackage();
		library.setName("Library");
		Uml2Api.createClass(library.createNestedPackage("Books"), "Book");
		assertEquals("ADDITION> Class 'Book' was added to 'Books' in the Model Library'\n", Logger.saveStackTrace());
		Logger.clear();
	}
}
