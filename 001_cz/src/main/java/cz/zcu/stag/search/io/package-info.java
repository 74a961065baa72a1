/**
 * Spring marker making parameters and return values in this package non-null by default.
 */
@NonNullApi
package cz.zcu.stag.search.io;

import org.springframework.lang.NonNullApi;
