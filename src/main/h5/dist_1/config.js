// The server the pages read: the production address that MyApplication has. The bundle that the
// stub backend serves carries the stub's address in this file instead.
var SERVER = 'https://v3.app-server.example';
