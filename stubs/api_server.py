# Stand-in for the app's API server: python3 stubs/api_server.py PORT serves it on 127.0.0.1:PORT.
import json, secrets, sys
from http.server import BaseHTTPRequestHandler, HTTPServer

USERS = json.load(open(sys.path[0] + '/users.json'))
TOKENS = {}


class Handler(BaseHTTPRequestHandler):
    def answer(self, code, body):
        self.send_response(code)
        self.end_headers()
        self.wfile.write(json.dumps(body).encode())

    def do_POST(self):
        login = json.loads(self.rfile.read(int(self.headers['Content-Length'])))
        for user in USERS:
            if self.path == '/oauth/token' and login == dict(grant_type='password', username=user['email'], password=user['password']):
                token = secrets.token_hex(20)
                TOKENS[token] = user
                return self.answer(200, {'access_token': token})
        self.answer(401, {'message': 'Email atau kata sandi salah'})

    def do_GET(self):
        user = TOKENS.get(self.headers.get('Authorization', '').removeprefix('Bearer '))
        if self.path != '/api/user' or not user:
            return self.answer(401, {'message': 'Unauthenticated.'})
        self.answer(200, {'name': user['name']})


HTTPServer(('127.0.0.1', int(sys.argv[1])), Handler).serve_forever()
