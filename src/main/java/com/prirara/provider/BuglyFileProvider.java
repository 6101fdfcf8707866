/*
 * A FileProvider subclass with no added behaviour, so it can be registered as a provider of its
 * own.
 */
package com.prirara.provider;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
