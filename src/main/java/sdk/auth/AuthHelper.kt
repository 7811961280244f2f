/*
 * Declares no members or state of its own.
 */
package sdk.auth

class AuthHelper
