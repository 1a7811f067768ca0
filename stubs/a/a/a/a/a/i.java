// Stand-in for the app's obfuscated Crouton style: holds a Crouton Style.
// a_3 = ALERT, b = CONFIRM, c = INFO; no custom styles.
package a.a.a.a.a;

import de.keyboardsurfer.android.widget.crouton.Style;

public class i {
	public static final i a_3 = new i(Style.ALERT);
	public static final i b = new i(Style.CONFIRM);
	public static final i c = new i(Style.INFO);

	private final Style style;

	private i(Style style) {
		this.style = style;
	}

	public Style getStyle() {
		return style;
	}
}
