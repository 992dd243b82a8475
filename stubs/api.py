# Stand-in for the app's backend API: python3 stubs/api.py PORT [ICP text]
import http.server, json, sys


class Api(http.server.BaseHTTPRequestHandler):
  logoffs = 0

  def answer(self, body):
    self.send_response(200)
    self.end_headers()
    self.wfile.write(json.dumps(body).encode())

  def do_GET(self):
    self.answer({"code": 0, "data": dict(zip([""], sys.argv[2:]))})

  def do_POST(self):
    self.answer({"code": Api.logoffs, "msg": "no account"})
    Api.logoffs = 1


server = http.server.HTTPServer(("127.0.0.1", int(sys.argv[1])), Api)
print(flush=True)
server.serve_forever()
