/* Stand-in for RongCloud CallLib's call-ended message (io.rong.calllib, not served by any registry). */
package io.rong.calllib.message;

import io.rong.imlib.model.MessageContent;

public class CallSTerminateMessage extends MessageContent {
}
