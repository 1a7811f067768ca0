// Stand-in for the app's obfuscated Crouton configuration: only holds the built Configuration.
package a.a.a.a.a;

import de.keyboardsurfer.android.widget.crouton.Configuration;

public class a_2 {
	private final Configuration configuration;

	a_2(Configuration configuration) {
		this.configuration = configuration;
	}

	public Configuration getConfiguration() {
		return configuration;
	}
}
