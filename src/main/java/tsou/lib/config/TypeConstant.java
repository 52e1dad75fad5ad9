/*
 * Type keys naming the news and company kinds of item.
 */
package tsou.lib.config;

public class TypeConstant {
	public static final String NEWS = "news";
	public static final String COMPANY = "company";
}
