/*
 * Empty abstract base; subclasses take all behavior from ThinkJobIntentService.
 */
package app.core;

import androidx.core.app.ThinkJobIntentService;

public abstract class BaseJobIntentService extends ThinkJobIntentService {
}
