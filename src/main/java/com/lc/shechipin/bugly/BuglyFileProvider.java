/*
 * Empty FileProvider subclass that inherits all file-sharing behaviour from the AndroidX base
 * class.
 */
package com.lc.shechipin.bugly;

import androidx.core.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
