/*
 * Stand-in for cn.a.a.a.b, the callback of a small runtime-permission library that the app's
 * build shrank to obfuscated names and that cannot be identified (so no registry serves it); the
 * obfuscated names are kept because they are the only ones known. a(requestCode): every
 * permission asked for was granted; b(requestCode): at least one was denied.
 */
package cn.a.a.a;

public interface b {

    void a(int requestCode);

    void b(int requestCode);
}
