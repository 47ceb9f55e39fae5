/*
 * Lazily created singleton that loads a Properties file and keeps the last result for
 * getProperties. loadProperties resolves a file name against the JNDI_PROPS_URI environment
 * variable, while loadPropertiesFromUri takes a full URI string; both pass the string through
 * SimpleUriFormat and build a File from the resulting URI. A missing file or any exception returns
 * null, and the failure is logged only at debug level.
 */
package net.pellenor.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URI;
import java.util.Properties;

import net.dradarex.logging.Logger;
import net.dradarex.logging.LoggerFactory;

public class JndiProperties {
	private static final Logger logger = LoggerFactory.getLogger(JndiProperties.class);

	private static JndiProperties jndiProperties = null;
	private Properties mProperties = null;


	private JndiProperties() {
	}


	/**
	 * Creates the instance on the first call and returns that same instance afterwards.
	 */
	public static JndiProperties getJndiProperties() {
		if (jndiProperties == null) {
			jndiProperties = new JndiProperties();
		}
		return jndiProperties;
	}

	/**
	 * Returns what the most recent load stored, which is null before any load.
	 */
	public Properties getProperties() {
		return mProperties;
	}


	public Properties loadProperties(String fileName) {
		FileInputStream aFis = null;

		// Cleared first so that a missing file or a failed load leaves no stale properties from an
		// earlier call.
		mProperties = null;
		try {
			// No separator is inserted between this value and fileName, so the value must already
			// end with one.
			String jndiPropDir = System.getenv("JNDI_PROPS_URI");
			SimpleUriFormat aSuf = new SimpleUriFormat();
			if (logger.isDebugEnabled()) {
				logger.debug("JNDI_PROPS_URI = " + jndiPropDir);
				logger.debug("fileName = " + fileName);
			}
			// File(URI) accepts only an absolute file URI; anything else throws
			// IllegalArgumentException, which the catch turns into a null result.
			File aFile = new File(URI.create(aSuf.format(jndiPropDir + fileName)));

			if (!aFile.exists()) {
				if (logger.isDebugEnabled()) {
					logger.debug("Properties file not found!");
				}
				return null;
			}

			aFis = new FileInputStream(aFile);
			mProperties = new Properties();
			mProperties.load(aFis);


			return mProperties;
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug("loadProperties failed:", e);
			}
			return null;
		} finally {
			// The close runs in finally, so the stream is released whether loading succeeds or
			// fails; a close error is only logged.
			try {
				if (aFis != null) {
					aFis.close();
				}
			} catch (IOException e) {
				if (logger.isDebugEnabled()) {
					logger.debug("failed to close inputstream", e);
				}
			}
		}
	}


	public Properties loadPropertiesFromUri(String filePathUri) {
		try {
			// There is no existence check here; for a missing file FileInputStream throws, and the
			// catch sets the field to null and returns null.
			mProperties = new Properties();
			SimpleUriFormat aSuf = new SimpleUriFormat();
			if (logger.isDebugEnabled()) {
				logger.debug("filePathUri = " + filePathUri);
			}
			File aFile = new File(URI.create(aSuf.format(filePathUri)));
			FileInputStream aFis = new FileInputStream(aFile);

			// The inner finally closes the stream even when load throws, before the outer catch
			// clears the field.
			try {
				mProperties.load(aFis);
			} finally {
				aFis.close();
			}
			aFis = null;
			aFile = null;
			aSuf = null;
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug("loadPropertiesFromUri failed: " + e);
			}
			mProperties = null;
		}
		return mProperties;
	}

}
