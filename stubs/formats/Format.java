// Stand-in for the media player library's Format type; only the type is used.
package formats;

public final class Format {
}
