// parse-server's analytics adapter for the Titanium Parse module's example: each event that the
// SDK tracks (POST /events/<name>) is stored as an object of class Event, so it can be read back.
const Parse = require('parse/node');

module.exports = {
  appOpened: () => Promise.resolve({}),
  trackEvent: (name, body) =>
    new Parse.Object('Event')
      .save({ name, dimensions: body.dimensions || {} }, { useMasterKey: true })
      .then(() => ({})),
};
