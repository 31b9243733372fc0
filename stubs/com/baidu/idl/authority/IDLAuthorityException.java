/* Stand-in for the Baidu IDL license library (com.baidu.idl, not served by any registry):
   authorisation failure. */
package com.baidu.idl.authority;

public class IDLAuthorityException extends Exception {
}
